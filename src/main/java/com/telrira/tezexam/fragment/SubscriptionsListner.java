/*
 * Callback that receives the position of a chosen package.
 */
package com.telrira.tezexam.fragment;

public interface SubscriptionsListner {

    void setPackageData(int position);
}
