// Stand-in for Firebase Dynamic Links' com.google.firebase.dynamiclinks.DynamicLink and its builders.
// Only the members the app calls. The short link is the domain prefix, "/", and a code computed from
// the long link: the same long link always gives the same code, another link another code.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri shortLink = Uri.parse(domainUriPrefix + "/" + Integer.toUnsignedString(link.toString().hashCode(), 36));
            return Tasks.forResult(() -> shortLink);
        }
    }

    public static final class AndroidParameters {

        private AndroidParameters() {
        }

        public static final class Builder {

            public Builder(String packageName) {
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }
}
