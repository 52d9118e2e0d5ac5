// Stand-in for the GDT SDK's (R8-named) action for buttons shown one at a time.
package h0;

import java.util.List;

public class SingleButtonAction extends ButtonAction {
    public SingleButtonAction(List buttons) {
        super(buttons);
    }
}
