// Stand-in for the GDT SDK's (R8-named) action behind its app dialog's buttons.
package h0;

import java.util.List;

public abstract class ButtonAction {
    public final List buttons;

    protected ButtonAction(List buttons) {
        this.buttons = buttons;
    }
}
