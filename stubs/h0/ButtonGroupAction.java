// Stand-in for the GDT SDK's (R8-named) action for a static group of buttons.
package h0;

import java.util.List;

public class ButtonGroupAction extends ButtonAction {
    public ButtonGroupAction(List buttons) {
        super(buttons);
    }
}
