/*
 * Reads the Play install referrer once the activity's referrerClient reports its connection, saves
 * the utm_campaign value through the session manager, and then moves the starting screen on. Every
 * path through both callbacks ends in navigateNextScreen, so startup continues even when the
 * referrer cannot be read.
 */
package app.listeners;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.telrira.tezexam.activity.StartingActivity;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final StartingActivity activity;
 
    public InstallReferrerListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Connection established.
                try {

                    ReferrerDetails response = activity.referrerClient.getInstallReferrer();
                    String referrerUrl = response.getInstallReferrer();
                    // The connection is closed as soon as the referrer string has been read,
                    // before any parsing.
                    activity.referrerClient.endConnection();

                    String compaign = "";
                    if (referrerUrl != null && !referrerUrl.equals("")) {

                        // A campaign is taken only from exactly four &-separated pairs whose
                        // fourth key is utm_campaign. For example,
                        // "utm_source=a&utm_medium=b&utm_term=c&utm_campaign=d" yields "d"; any
                        // other shape saves an empty string.
                        String[] referrerValues = referrerUrl.split("&");

                        if (referrerValues.length == 4) {

                            String[] compaignList = referrerValues[3].split("=");

                            if (compaignList[0].equals("utm_campaign"))
                                compaign = compaignList[1];

                        }
                    }

                    //save install referral
                    activity.sessionManager.updateDownloadReferal(compaign);
                    activity.navigateNextScreen();

                } catch (Exception except) {
                    // Any failure skips saving the referral. This includes a fourth pair with
                    // nothing after '=', which leaves compaignList with one element.
                    except.printStackTrace();
                    activity.referrerClient.endConnection();
                    activity.navigateNextScreen();

                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // API not available on the current Play Store app.
                activity.navigateNextScreen();
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // Connection couldn't be established.
                activity.navigateNextScreen();
                break;

            default:
                activity.navigateNextScreen();
                break;
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        activity.navigateNextScreen();
    }
}
