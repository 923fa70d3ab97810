/*
 * Connects RenameFragment to its layout. The constructor assigns etRename, routes the back arrow
 * and rename button to onClick with debounced listeners, and routes touches on ll_rename to
 * onTouch. It keeps each view that has a listener so unbind can detach it.
 */
package com.talvefen.saswell.all.ui.fragment.rename;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment_ViewBinding;

public class RenameFragment_ViewBinding extends BaseStatusBarFragment_ViewBinding {
  /**
   * A null target marks the binding as cleared; a second unbind call throws.
   */
  private RenameFragment target;

  private View viewTitleBack;

  private View viewRename;

  private View viewRenameLayout;

  public RenameFragment_ViewBinding(final RenameFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if et_rename is missing or is not an EditText, so a layout without it fails at bind
    // time.
    target.etRename = Utils.findRequiredViewAsType(source, R.id.et_rename, "field 'etRename'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      

      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_rename, "method 'onClick'");
    viewRename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      

      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_rename, "method 'onTouch'");
    viewRenameLayout = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      

      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  /**
   * Clears the field, detaches all three listeners, then lets the base binding clean up its own
   * views last.
   */
  @Override
  public void unbind() {
    RenameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRename = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRename.setOnClickListener(null);
    viewRename = null;
    viewRenameLayout.setOnTouchListener(null);
    viewRenameLayout = null;

    super.unbind();
  }
}
