/*
 * Adapts one source object to two roles: as a GDT app-dialog click listener it treats the source
 * as an InitManager and forwards the clicked button id through that manager's init callback, and
 * as a ButtonListSource it treats the source as a list of ButtonItem and picks a button action
 * from it. Each role casts the source to its own type, so the role used must match the object
 * passed to the constructor.
 */
package ad;

import android.util.SparseArray;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import h0.ButtonAction;
import h0.ButtonGroupAction;
import h0.SingleButtonAction;
import k0.ButtonListSource;
import q0.ButtonItem;

import java.util.List;

public final class ApkDialogClickListener implements GDTAppDialogClickListener, ButtonListSource {

  public final Object source;

  public ApkDialogClickListener(Object source) {
    this.source = source;
  }

  @Override
  public void onButtonClick(int id) {
    InitManager initManager = ((InitManager) source);
    // The config and its callback may each be null; in either case the click is dropped and no
    // callback runs.
    if (initManager.initConfig != null && initManager.initConfig.getInitCallback() != null) {
      SparseArray<Object> params = new SparseArray<>();
      androidx.constraintlayout.core.state.d_2.c(8212, params, -99999987, -99999985, Void.class);
      // The clicked id is stored under key 8095 in the same params that the preceding call fills.
      params.put(8095, id);
      initManager.initConfig.getInitCallback().apply(params);
    }
  }

  @Override
  public List getButtons() {
    return (List) source;
  }

  @Override
  public boolean isStatic() {
    List buttons = (List) source;
    boolean result = false;

    // Only a one-item list can be static; an empty list or a longer one gives false.
    if (buttons.size() == 1) {
      result = ((ButtonItem) buttons.get(0)).isStatic();
    }
    return result;
  }

  @Override
  public ButtonAction createAction() {
    List buttons = (List) source;
    // Reads the first item, so an empty list throws here; a static first item yields a group
    // action over the whole list, any other first item a single-button action.
    return ((ButtonItem) buttons.get(0)).isStatic() ? new ButtonGroupAction(buttons) : new SingleButtonAction(buttons);
  }
}
