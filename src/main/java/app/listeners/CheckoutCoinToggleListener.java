/*
 * Keeps a checkout screen's payable total in step with a coin checkbox. Checking subtracts the
 * activity's coin amount from its string total and unchecking adds it back; the new total is then
 * reformatted, shown with a ₹ prefix, and used to decide which of two buttons is visible. One
 * listener class serves four checkout activities, and the int passed at construction decides which
 * activity type the shared BaseActivity reference is cast to and which of its fields are read and
 * written. All state lives in the activity, so the listener holds nothing beyond its two final
 * fields.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.activity.CourseCheckoutActivity;
import com.telrira.tezexam.activity.EbookCheckoutActivity;
import com.telrira.tezexam.activity.MockCheckoutActivity;
import com.telrira.tezexam.activity.SubscriptionCheckoutActivity;

public final class CheckoutCoinToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseActivity activity;
    /**
     * 0 means CourseCheckoutActivity, 1 EbookCheckoutActivity, 2 MockCheckoutActivity, and any
     * other value SubscriptionCheckoutActivity. Pairing a mode with the wrong activity fails with
     * a ClassCastException on the first toggle.
     */
    public final int mode;
 
    public CheckoutCoinToggleListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (mode) {
            case 0: {
                CourseCheckoutActivity course = (CourseCheckoutActivity) activity;
                // The total is parsed, changed and reformatted on every toggle, so checking and
                // then unchecking restores it up to the formatter's rounding. For example, a total
                // of 250 with a coin amount of 30 becomes 220 when checked and 250 again when
                // unchecked.
                if (isChecked) {

                    //use coin after applying coupon code
                    course.totalPayAmount = course.priceFormat.format(Double.parseDouble(course.totalPayAmount) - Double.parseDouble(course.useCoinsAmount));
                    course.totalText.setText("₹ " + course.totalPayAmount);
        
        
                } else {
        
                    //remove coin after applying coupon code
                    course.totalPayAmount = course.priceFormat.format(Double.parseDouble(course.totalPayAmount) + Double.parseDouble(course.useCoinsAmount));
                    course.totalText.setText("₹ " + course.totalPayAmount);
        
        
        
                }
        
                // This check runs after every toggle, so exactly one of the two buttons ends up
                // visible: a positive total shows couponButton, and zero or less shows payButton.
                if (Double.parseDouble(course.totalPayAmount)>0)
                {
                    course.payButton.setVisibility(View.GONE);
                    course.couponButton.setVisibility(View.VISIBLE);
                }
                else {
                    course.couponButton.setVisibility(View.GONE);
                    course.payButton.setVisibility(View.VISIBLE);
                }
                break;
            }

            case 1: {
                EbookCheckoutActivity ebook = (EbookCheckoutActivity) activity;
                if (isChecked) {

                    // The arithmetic matches the course case, but the ebook screen keeps its coin
                    // value in coinsAmount.
                    ebook.totalPayAmount = ebook.priceFormat.format(Double.parseDouble(ebook.totalPayAmount) - Double.parseDouble(ebook.coinsAmount));
                    ebook.totalText.setText("₹ " + ebook.totalPayAmount);



                } else {

                    ebook.totalPayAmount = ebook.priceFormat.format(Double.parseDouble(ebook.totalPayAmount) + Double.parseDouble(ebook.coinsAmount));
                    ebook.totalText.setText("₹ " + ebook.totalPayAmount);

                }

                // walletPayButton appears only once the coins bring the total to zero or below.
                // Any positive remainder shows payButton instead.
                if (Double.parseDouble(ebook.totalPayAmount)>0)
                {
                    ebook.walletPayButton.setVisibility(View.GONE);
                    ebook.payButton.setVisibility(View.VISIBLE);
                }
                else {
                    ebook.payButton.setVisibility(View.GONE);
                    ebook.walletPayButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                MockCheckoutActivity mock = (MockCheckoutActivity) activity;
                if (isChecked) {

                    //use coin after applying coupon code
                    mock.totalPayAmount = mock.decimalFormat.format(Double.parseDouble(mock.totalPayAmount) - Double.parseDouble(mock.useCoinsAmount));
                    mock.payAmountText.setText("₹ " + mock.totalPayAmount);


                } else {

                    //remove coin after applying coupon code
                    mock.totalPayAmount = mock.decimalFormat.format(Double.parseDouble(mock.totalPayAmount) + Double.parseDouble(mock.useCoinsAmount));
                    mock.payAmountText.setText("₹ " + mock.totalPayAmount);



                }

                // phonePeButton shows only when nothing remains to pay. A positive total shows
                // payButton.
                if (Double.parseDouble(mock.totalPayAmount)>0)
                {
                    mock.phonePeButton.setVisibility(View.GONE);
                    mock.payButton.setVisibility(View.VISIBLE);
                }
                else {
                    mock.payButton.setVisibility(View.GONE);
                    mock.phonePeButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                SubscriptionCheckoutActivity subscription = (SubscriptionCheckoutActivity) activity;
                if (isChecked) {

                    // The subscription screen uses payAmount, amountFormat and coinsAmount in
                    // place of the fields used in the cases above.
                    subscription.payAmount = subscription.amountFormat.format(Double.parseDouble(subscription.payAmount) - Double.parseDouble(subscription.coinsAmount));
                    subscription.payAmountText.setText("₹ " + subscription.payAmount);



                } else {

                    subscription.payAmount = subscription.amountFormat.format(Double.parseDouble(subscription.payAmount) + Double.parseDouble(subscription.coinsAmount));
                    subscription.payAmountText.setText("₹ " + subscription.payAmount);



                }

                if (Double.parseDouble(subscription.payAmount)>0)
                {
                    subscription.payButton.setVisibility(View.GONE);
                    subscription.couponButton.setVisibility(View.VISIBLE);
                }
                else {
                    subscription.couponButton.setVisibility(View.GONE);
                    subscription.payButton.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
