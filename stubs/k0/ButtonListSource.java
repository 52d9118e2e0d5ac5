// Stand-in for the GDT SDK's (R8-named) source of buttons for its app dialog.
package k0;

import h0.ButtonAction;

import java.util.List;

public interface ButtonListSource {
    List getButtons();

    boolean isStatic();

    ButtonAction createAction();
}
