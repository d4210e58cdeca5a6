package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with a positive and a negative button, on the platform's AlertDialog. Each button
 * calls its ButtonCallback; the callback dismisses the dialog when it wants it gone.
 */
public class MessageDialog {

    public interface ButtonCallback {
        void onClick(MessageDialog dialog, DialogButton which);
    }

    public final AlertDialog alertDialog;

    public MessageDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public static class Builder {

        public final Context context;
        public int titleRes, positiveRes, negativeRes;
        public ButtonCallback positiveCallback, negativeCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            this.positiveRes = positiveRes;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            this.negativeRes = negativeRes;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            this.negativeCallback = callback;
            return this;
        }

        public MessageDialog show() {
            AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(titleRes).create();
            final MessageDialog dialog = new MessageDialog(alertDialog);
            DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    boolean positive = which == DialogInterface.BUTTON_POSITIVE;
                    ButtonCallback callback = positive ? positiveCallback : negativeCallback;
                    if (callback != null) {
                        callback.onClick(dialog, positive ? DialogButton.POSITIVE : DialogButton.NEGATIVE);
                    }
                }
            };
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(positiveRes), buttons);
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(negativeRes), buttons);
            alertDialog.show();
            return dialog;
        }
    }
}
