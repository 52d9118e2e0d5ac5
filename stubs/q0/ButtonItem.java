// Stand-in for the GDT SDK's (R8-named) button of its app dialog.
package q0;

public class ButtonItem {
    private final boolean isStatic;

    public ButtonItem(boolean isStatic) {
        this.isStatic = isStatic;
    }

    public boolean isStatic() {
        return isStatic;
    }
}
