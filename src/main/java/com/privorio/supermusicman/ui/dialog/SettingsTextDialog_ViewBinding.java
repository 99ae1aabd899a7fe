/*
 * Binds inputText in SettingsTextDialog to the input_text view of the inflated layout, and nulls
 * it on unbind.
 */
package com.privorio.supermusicman.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import butterknife.internal.Utils;

public class SettingsTextDialog_ViewBinding implements Unbinder{
	private SettingsTextDialog target;

	public SettingsTextDialog_ViewBinding(SettingsTextDialog target, View source) {
		this.target = target;

		target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", EditText.class);
	}

	@Override
	public void unbind() {
		SettingsTextDialog target = this.target;
		// Calling unbind twice throws, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.inputText = null;
	}
}
