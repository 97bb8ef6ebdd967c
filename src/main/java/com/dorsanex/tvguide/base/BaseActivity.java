/*
 * Runs a fixed startup sequence for subclasses: onCreate sets the layout returned by getLayoutId,
 * binds ButterKnife views, then calls initView and loadData, in that order. onDestroy releases the
 * binding and dismisses the held warning dialog if there is one.
 */
package com.dorsanex.tvguide.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

public abstract class BaseActivity extends AppCompatActivity {

	public abstract int getLayoutId();

	private Unbinder unbinder;

	public abstract void initView(Bundle savedInstanceState);

	public abstract void loadData();

	public void showdialogWarningKeyhash() {
	}

	public String getSimpleName() {
		return this.getClass().getSimpleName();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A layout id of 0 skips all four steps and leaves unbinder null, which is why onDestroy
		// checks it.
		if (getLayoutId() != 0) {
			setContentView(getLayoutId());
			unbinder = ButterKnife.bind(this);
			initView(savedInstanceState);
			loadData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (unbinder != null) {
			unbinder.unbind();
		}
		if (showdialogWarning != null) {
			showdialogWarning.dismiss();
			showdialogWarning = null;
		}

	}

	private MaterialDialog showdialogWarning;
}
