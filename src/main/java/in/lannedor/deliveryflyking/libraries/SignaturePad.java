/*
 * Subclass of the gcacace SignaturePad that declares its own OnSignedListener with the same three
 * events. setOnSignedListener wraps a listener of that type in the library's listener, which
 * forwards start, signed and clear events one for one.
 */
package in.lannedor.deliveryflyking.libraries;

import android.content.Context;
import android.util.AttributeSet;

public class SignaturePad extends com.github.gcacace.signaturepad.views.SignaturePad {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSignedListener(final OnSignedListener listener) {
        // The given listener is captured by this anonymous adapter. A null listener is only
        // dereferenced when an event actually fires.
        setOnSignedListener(new com.github.gcacace.signaturepad.views.SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                listener.onStartSigning();
            }

            @Override
            public void onSigned() {
                listener.onSigned();
            }

            @Override
            public void onClear() {
                listener.onClear();
            }
        });
    }
}
