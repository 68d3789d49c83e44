/*
 * Supplies the fragment_edittext layout to BaseFragment and does no view setup of its own.
 */
package com.welnolor.platform.ui.fragment;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseFragment;

public class EditTextFragment extends BaseFragment {
	@Override
	protected void initViews() {


	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_edittext;
	}
}
