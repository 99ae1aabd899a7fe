/*
 * Binds MusicFragment's five view fields by id and wires the backup and switch buttons to onClick
 * and onViewClicked. It keeps references to those two views so unbind can remove their click
 * listeners before clearing every field.
 */
package com.privorio.supermusicman.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privorio.supermusicman.R;

public class MusicFragment_ViewBinding implements Unbinder
{
  private MusicFragment target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View backupButtonView;
  private View switchButtonView;

  public MusicFragment_ViewBinding(MusicFragment target, View source)
  {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Both the field and the click handler depend on this view, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.backup_button, "field 'backupButton' and method 'onClick'");
    target.backupButton = Utils.castView(view, R.id.backup_button, "field 'backupButton'", Button.class);
    backupButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click's
    // handling is reset.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick();
      }
    });
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'itemCount'", TextView.class);
    target.selectionBox = Utils.findRequiredViewAsType(source, R.id.selectionBox, "field 'selectionBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.switchButton, "field 'switchButton' and method 'onViewClicked'");
    target.switchButton = Utils.castView(view, R.id.switchButton, "field 'switchButton'", ImageView.class);
    switchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    MusicFragment target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backupButton = null;
    target.itemCount = null;
    target.selectionBox = null;
    target.switchButton = null;

    // The listeners are removed so the views no longer call back into the fragment.
    backupButtonView.setOnClickListener(null);
    backupButtonView = null;
    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
  }
}
