package app.notification;

import telephony.NetworkTypeCallback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import app.dispatch2.DispatchRunnable;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.w0_2;
import com.google.android.gms.ads.internal.util.zzci;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.internal.ads.zzaxc;
import com.google.android.gms.internal.ads.zzazc;
import com.google.android.gms.internal.ads.zzfmj;
import com.google.android.gms.internal.ads.zzpj;
import com.google.android.gms.internal.ads.zzpo;
import com.google.android.play.core.appupdate.internal.zzl;
import com.telrira.tezexam.activity.PdfListActivity;
import com.telrira.tezexam.model.PdfListModel;

import d.x_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * One receiver class shared by many targets, chosen by kind. target must be the type that kind
 * casts to, or onReceive throws ClassCastException.
 */
public final class DispatchReceiver extends BroadcastReceiver{
    public final int kind;
    public final Object target;

    public DispatchReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context receiverContext, Intent intent) {
        switch (kind) {
            case 0:
                // Sticky broadcasts replay their last value at registration. Skipping that replay
                // reacts only to real changes.
                if (!isInitialStickyBroadcast()) {
                    ((RequirementsWatcher) target).a();
                }
                break;
            case 1:
                // Other actions are ignored.
                if ("DOWNLOAD_PROGRESS".equals(intent.getAction())) {
                    int progress = intent.getIntExtra("progress", 0);
                    // position defaults to -1 when the extra is missing, and such broadcasts are
                    // dropped. progress defaults to 0.
                    int position = intent.getIntExtra("position", -1);
                    if (position != -1) {
                        PdfListActivity activity = (PdfListActivity) target;
                        ((PdfListModel) activity.pdfModels.get(position)).setProgress(progress);
                        // The "progress_update" payload lets the adapter rebind only the progress
                        // part of the row.
                        activity.adapter.notifyItemChanged(position, "progress_update");
                    }
                }
                break;
            case 2:
                NetworkInfo networkInfo;
                ConnectivityManager connectivityManager =
                        ((ConnectivityManager) receiverContext.getSystemService(Context.CONNECTIVITY_SERVICE));
                // Type codes handed to NetworkTypeObserver; 0 when no network info can be read,
                // 1 when the active network is missing or not connected
                int networkType = 0;
                // A SecurityException on getActiveNetworkInfo leaves the code at 0, because the
                // assignment of 1 comes after the call.
                try {
                    if (connectivityManager != null) {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                        networkType = 1;
                    } else {
                        networkInfo = null;
                    }
                } catch (SecurityException e) {
                    networkInfo = null;
                }
                // A missing or disconnected network keeps code 1 (or 0 as above).
                if (networkInfo != null && networkInfo.isConnected()) {
                    switch (networkInfo.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                            networkType = 2;
                            break;
                        case ConnectivityManager.TYPE_WIMAX:
                            networkType = 5;
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                        case ConnectivityManager.TYPE_MOBILE_DUN:
                        case ConnectivityManager.TYPE_MOBILE_HIPRI:
                            // Mobile networks are classified by their telephony subtype
                            switch (networkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    networkType = 3;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 4;
                                    break;
                                case 13:
                                    networkType = 5;
                                    break;
                                case 18:
                                    networkType = 2;
                                    break;
                                case 20:
                                    // Subtype 20 maps to 9 only on API 29 and later. Earlier it
                                    // maps to 0.
                                    networkType = Util.SDK_INT >= 29 ? 9 : 0;
                                    break;
                                default:
                                    networkType = 6;
                                    break;
                            }
                            break;
                        case ConnectivityManager.TYPE_ETHERNET:
                            networkType = 7;
                            break;
                        default:
                            networkType = 8;
                            break;
                    }
                }
                // From API 31, code 5 is handed to a TelephonyCallback instead of straight to the
                // observer. If that path throws, 5 is reported directly.
                boolean mobileNetworkApi31 =
                        Util.SDK_INT >= 31 && networkType == 5;
                NetworkTypeObserver observer = (NetworkTypeObserver) target;
                if (mobileNetworkApi31) {
                    try {
                        TelephonyManager telephonyManager =
                                Assertions.checkNotNull(
                                        (TelephonyManager)
                                                receiverContext.getSystemService(Context.TELEPHONY_SERVICE));
                        TelephonyCallback telephonyCallback = new NetworkTypeCallback(observer, 0);
                        telephonyManager.registerTelephonyCallback(
                                receiverContext.getMainExecutor(), telephonyCallback);
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                    } catch (RuntimeException e) {
                        NetworkTypeObserver.a(observer, 5);
                    }
                } else {
                    NetworkTypeObserver.a(observer, networkType);
                }
                break;
            case 3:
                w0_2 w0var = (w0_2) target;
                // Posted to the target's b rather than run inside onReceive.
                w0var.b.post(new DispatchRunnable(w0var, 23));
                break;
            case 4:
                if (!isInitialStickyBroadcast()) {
                    AudioCapabilitiesReceiver audioCapabilitiesReceiver =
                            (AudioCapabilitiesReceiver) target;
                    AudioCapabilitiesReceiver.a(
                            audioCapabilitiesReceiver, AudioCapabilities.b(receiverContext, intent));
                }
                break;
            case 5:
                Object obj = target;
                synchronized (obj) {
                    // Matching receivers are collected first and called afterwards. A receiver
                    // that changes the map during onReceive then cannot break the iteration.
                    ArrayList<BroadcastReceiver> arrayList = new ArrayList<>();
                    for (Map.Entry entry : (Set<Map.Entry>) ((zzci) obj).b.entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            arrayList.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    // Dispatch stays inside the lock on target, so registrations made elsewhere
                    // wait until every match has run.
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        BroadcastReceiver br = arrayList.get(i);
                        br.onReceive(receiverContext, intent);
                    }
                }
                break;
            case 6:
                // USER_PRESENT sets e and SCREEN_OFF clears it. Any other action leaves e
                // unchanged.
                boolean equal = Objects.equals(intent.getAction(), Intent.ACTION_USER_PRESENT);
                zzs zzsVar = (zzs) target;
                if (equal) {
                    zzsVar.e =true;
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    zzsVar.e = false;
                }
                break;
            case 7:

                Object obj2 = target;
                Handler handler = zzaxc.r;
                ((zzaxc) obj2).c();
                break;
            case 8:
                Object obj3 = target;
                int i = zzazc.u;
                ((zzazc) obj3).c(3);
                break;
            case 9:
                // SCREEN_OFF passes true and SCREEN_ON passes false, each with c. Other actions
                // change nothing.
                boolean day = intent.getAction().equals(Intent.ACTION_SCREEN_OFF);
                zzfmj zzfmjVar = (zzfmj) target;
                if (day) {
                    zzfmjVar.zzd(true, zzfmjVar.c);
                    zzfmjVar.b = true;
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    zzfmjVar.zzd(false, zzfmjVar.c);
                    zzfmjVar.b = false;
                }
                break;
            case 10:
                if (!isInitialStickyBroadcast()) {
                    zzpo zzpoVar = (zzpo) target;
                    zzpoVar.a(zzpj.b(receiverContext, intent, zzpoVar.h, zzpoVar.g));
                }
                break;
            case 11:
                ((zzl) target).zza(receiverContext, intent);
                break;
            case 12:
                ((x_2) target).d();
                break;
            default:
                // Fires the IntentSender with code 0. A SendIntentException is swallowed, so a
                // cancelled sender is ignored.
                try {
                    ((IntentSender) target).sendIntent(receiverContext, 0, null, null, null);
                    return;
                } catch (IntentSender.SendIntentException ignored) {
                    return;
                }
        }
    }
}
