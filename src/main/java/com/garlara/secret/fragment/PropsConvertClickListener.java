/*
 * On a tap of a prop row, reads the Props stored in the view's tag and shows a confirm dialog. The
 * dialog has two rows, the prop's name and its price in 面币. Confirming it hands the prop to
 * PropsConvertDialogListener.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.entity.Props;
import com.garlara.view.CuystomAlertDialog;

class PropsConvertClickListener implements View.OnClickListener {

	final PropsConvertFragment fragment;

	PropsConvertClickListener(PropsConvertFragment propsConvertFragment) {
		fragment = propsConvertFragment;

	}

	@Override
	public void onClick(View view) {
		Props props = (Props) view.getTag();
		int pid = props.getPid();
		
		CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(fragment.activity);
		builder.setInnerTitle("兑换");
		PropsConvertDialogListener listener = new PropsConvertDialogListener(this, props);
		builder.setPositiveButton(listener, null);
		CuystomAlertDialog dlg=	builder.create();
		// Both detail rows are made visible so that the name and the price show.
		builder.getContainer1().setVisibility(View.VISIBLE);
		builder.getContainer2().setVisibility(View.VISIBLE);
		builder.getHead1().setText("花名");
		builder.getDetail1().setText(props.getpName());
		builder.getHead2().setText("费用");
		builder.getDetail2().setText(props.getPrice()+"面币");
		dlg.show();
	}


}
