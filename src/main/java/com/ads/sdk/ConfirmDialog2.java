/*
 * Builds a non-cancelable confirmation dialog from a fixed layout with title, description, cancel
 * and confirm views. The Builder collects the context and optional listeners. Then create()
 * inflates the layout, makes the dialog, sets its window type, binds the four views and wires both
 * buttons. Each button dismisses the dialog before calling its listener, and listeners are read at
 * click time, so they may be set even after create().
 */
package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

public class ConfirmDialog2 extends Dialog {

	/**
	 * The builder argument is not kept; all wiring happens in Builder.create().
	 */
	public ConfirmDialog2(Context context, int themeResId, Builder builder) {
		super(context,themeResId);
	}
	

	  public static class Builder
	   {
	    public Context context;
	    public TextView titleView;
	    public TextView descView;
	    public TextView cancelButton;
	    public CancelListener cancelListener;
	    public TextView confirmButton;
	    public ConfirmListener confirmListener;
		/**
		 * Passed to the dialog window's setType inside create(), so a change only takes effect if
		 * made before create() runs.
		 */
		public int windowType = 1000;
	    public Builder(Context context)
	    {
	      this.context = context;
	    }

	    public static CancelListener getCancelListener(Builder builder) {
	      return builder.cancelListener;
	    }

	    public static ConfirmListener getConfirmListener(Builder builder) {
	      return builder.confirmListener;
	    }

	    public Builder setCancelListener(CancelListener cancelListener) {
	      this.cancelListener = cancelListener;
	      return this;
	    }

	    public Builder setConfirmListener(ConfirmListener confirmListener)
	    {
	      this.confirmListener = confirmListener;
	      return this;
	    }

	    /**
	     * All four ids must exist in the inflated layout; create() sets click listeners on the two
	     * buttons right after this, so a missing button id leaves a null field there.
	     */
	    public final void bindViews(View view) {
	      this.titleView = ((TextView)view.findViewById(R.id.tv_title));
	      this.descView = ((TextView)view.findViewById(R.id.tv_desc));
	      this.cancelButton = ((TextView)view.findViewById(R.id.tv_cancel));
	      this.confirmButton = ((TextView)view.findViewById(R.id.tv_confirm));
	    }

	    public ConfirmDialog2 create() {
	      LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");

	      ConfirmDialog2 dialog = new ConfirmDialog2(this.context, R.style.dialog_3, this);

	      View layout = inflater.inflate(R.layout.ly_add_virus_to_white_warning, null);

	      // -1 is MATCH_PARENT, so the content fills the dialog in both directions.
	      dialog.addContentView(layout, new LinearLayout.LayoutParams(-1, -1));

	      dialog.getWindow().setType(windowType);

	      bindViews(layout);

	      this.cancelButton.setOnClickListener(new View.OnClickListener()
	      {
	        @Override
	        public void onClick(View v) {
	          // A dismiss failure is ignored so the listener below still runs.
	          try {
	            dialog.dismiss();
	          }
	          catch (Exception localException) {
	          }
	          // Looked up at click time, so a listener set after create() is still called; with
	          // none set the click only dismisses.
	          if (ConfirmDialog2.Builder.getCancelListener(ConfirmDialog2.Builder.this) != null) 
	        	  ConfirmDialog2.Builder.getCancelListener(ConfirmDialog2.Builder.this).onCancel(v);
	        }
	      });
	      this.confirmButton.setOnClickListener(new View.OnClickListener()
	      {
	        @Override
	        public void onClick(View v) {
	          try {
	            dialog.dismiss();
	          }
	          catch (Exception localException) {
	          }
	          if (ConfirmDialog2.Builder.getConfirmListener(ConfirmDialog2.Builder.this) != null)
	        	  ConfirmDialog2.Builder.getConfirmListener(ConfirmDialog2.Builder.this).onConfirm(v);
	        }
	      });
	      // With both flags off, neither the back key nor an outside touch closes the dialog; only
	      // the two buttons do.
	      dialog.setCancelable(false);
	      dialog.setCanceledOnTouchOutside(false);

	      return dialog;
	    }
	  }

	  public static abstract interface ConfirmListener
	  {
	    public abstract void onConfirm(View paramView);
	  }

	  public static abstract interface CancelListener
	  {
	    public abstract void onCancel(View paramView);
	  }
}
