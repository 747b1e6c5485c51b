/*
 * Hands a batch of loaded native ads to one of the home fragment's list adapters. When run, it
 * reads the loader's ad list into the fragment's shared loadedAds field. Only if exactly three ads
 * are present does it give them to the adapter picked by mode, reset that adapter's ad_position to
 * 0 and redraw it.
 */
package app.home.callbacks;

import com.telrira.tezexam.fragment.BottomHomeNewFragment;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;

public final class NativeAdsApplyTask implements Runnable {
    public final NativeAdsLoader loader;
    public final BottomHomeNewFragment fragment;
    // selects the adapter that receives the loaded ads
    public final int mode;

    public NativeAdsApplyTask(BottomHomeNewFragment fragment, NativeAdsLoader loader, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Mode 0 is course, 1 prime stuff, 2 quiz, 3 mock, 4 PDF, and any other value post. Every
        // case follows the same steps.
        switch (mode) {
            case 0: {
                // loadedAds is overwritten even when the count is not three, so it always holds
                // the latest list while the adapter keeps its previous ads. With two ads, for
                // example, nothing is redrawn.
                fragment.loadedAds = loader.getAdList();
                if (fragment.loadedAds.size() == 3) {
                    fragment.courseAdapter.ad_position = 0;
                    fragment.courseAdapter.nativeAdList = fragment.loadedAds;
                    // notifyDataSetChanged updates views, so this task has to run on the main
                    // thread.
                    fragment.courseAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 1: {
                fragment.loadedAds = loader.getAdList();
                if (fragment.loadedAds.size() == 3) {
                    fragment.primeStuffAdapter.ad_position = 0;
                    fragment.primeStuffAdapter.nativeAdList = fragment.loadedAds;
                    fragment.primeStuffAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 2: {
                fragment.loadedAds = loader.getAdList();
                if (fragment.loadedAds.size() == 3) {
                    fragment.quizAdapter.ad_position = 0;
                    fragment.quizAdapter.nativeAdList = fragment.loadedAds;
                    fragment.quizAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 3: {
                fragment.loadedAds = loader.getAdList();
                if (fragment.loadedAds.size() == 3) {
                    fragment.mockAdapter.ad_position = 0;
                    fragment.mockAdapter.nativeAdList = fragment.loadedAds;
                    fragment.mockAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 4: {
                fragment.loadedAds = loader.getAdList();
                if (fragment.loadedAds.size() == 3) {
                    fragment.pdfAdapter.ad_position = 0;
                    fragment.pdfAdapter.nativeAdList = fragment.loadedAds;
                    fragment.pdfAdapter.notifyDataSetChanged();
                }
                break;
            }
            default: {
                fragment.loadedAds = loader.getAdList();
                if (fragment.loadedAds.size() == 3) {
                    fragment.postAdapter.ad_position = 0;
                    fragment.postAdapter.nativeAdList = fragment.loadedAds;
                    fragment.postAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
