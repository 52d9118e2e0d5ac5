// Stand-in for the GDT open-or-install-app dialog's button listener.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int id);
}
