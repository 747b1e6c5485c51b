// Stand-in for the PhonePe intent SDK's com.phonepe.intent.sdk.api.models.PhonePeEnvironment.
package com.phonepe.intent.sdk.api.models;

public enum PhonePeEnvironment {
    SANDBOX,
    RELEASE
}
