/*
 * Binds the RecyclerView and instruction TextView of ViewContentsDialog from the inflated
 * view_contents_dialog layout, and nulls both on unbind.
 */
package com.privorio.supermusicman.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import butterknife.internal.Utils;

public class ViewContentsDialog_ViewBinding implements Unbinder {
	private ViewContentsDialog target;

	public ViewContentsDialog_ViewBinding(ViewContentsDialog target, View source) {
		this.target = target;

		// Both views are required; a missing id or a wrong type throws with the field name in the
		// message.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.clickInstruction = Utils.findRequiredViewAsType(source, R.id.click_instruction, "field 'clickInstruction'", TextView.class);
	}

	@Override
	public void unbind() {
		ViewContentsDialog target = this.target;
		// A repeated unbind throws, since the first call already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.clickInstruction = null;
	}
}
