/*
 * Turns a Google Pay callback result into a CallbackOutput and passes it to a delegate listener.
 * Mode 0 expects a PaymentAuthorizationResult, and any other mode expects a
 * PaymentDataRequestUpdate. Both paths serialize the result to bytes with SafeParcelableSerializer
 * and store them in a fresh output. They then complete the delegate while holding this object's
 * lock, so concurrent completions reach it one at a time.
 */
package app.dispatch3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.wallet.callback.CallbackOutput;
import com.google.android.gms.wallet.callback.OnCompleteListener;
import com.google.android.gms.wallet.callback.PaymentAuthorizationResult;
import com.google.android.gms.wallet.callback.PaymentDataRequestUpdate;
import com.google.android.gms.wallet.callback.zzj;

public final class SerializingCompleteListener implements OnCompleteListener {

  public final int mode;
  public final OnCompleteListener delegate;

  /**
   * A mode that does not match the result's type makes complete throw ClassCastException at its
   * cast.
   */
  public SerializingCompleteListener(OnCompleteListener delegate, int mode) {
    this.mode = mode;
    this.delegate = delegate;
  }

  @Override
  public final void complete(Object result) {

    switch (mode) {
      case 0:
        serializeAndDeliver((PaymentAuthorizationResult) result);
        break;
      default:
        PaymentDataRequestUpdate paymentDataRequestUpdate1 = (PaymentDataRequestUpdate) result;
        synchronized (this) {
          OnCompleteListener onCompleteListener =(OnCompleteListener) this.delegate;
          zzj builder = CallbackOutput.zza();
          // This path differs from the authorization path only in setting a to 2 instead of 1; b
          // is 1 on both paths.
          builder.a.a = 2;
          builder.a.b = 1;
          byte[] serializeToBytes = SafeParcelableSerializer.serializeToBytes(paymentDataRequestUpdate1);
          builder.a.c = serializeToBytes;
          onCompleteListener.complete(builder.a);
        }
        break;
    }

  }

  private void serializeAndDeliver(PaymentAuthorizationResult encodedAuthorizationResult) {

    synchronized (this) {
      OnCompleteListener onCompleteListener = (OnCompleteListener) delegate;
      zzj builder = CallbackOutput.zza();
      builder.a.a = 1;
      builder.a.b = 1;
      byte[] serializeToBytes = SafeParcelableSerializer.serializeToBytes(encodedAuthorizationResult);
      builder.a.c = serializeToBytes;
      onCompleteListener.complete(builder.a);
    }
  }

}
