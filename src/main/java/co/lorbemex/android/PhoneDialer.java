/*
 * Opens the phone dialer prefilled with a fallback number after a company lookup. A successful
 * lookup uses the company's number when fallback is enabled, else the configured one. A failed
 * lookup always uses the configured number. When no number is found, nothing opens.
 */
package co.lorbemex.android;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import co.lorbemex.android.internal.DependencyProvider;

public final class PhoneDialer implements DataCallback<Company> {

    public final UjetErrorHandler host;

    public PhoneDialer(UjetErrorHandler host) {
        this.host = host;
    }

    @Override
    public void onSuccess(@NonNull Company result) {
        // With fallback disabled on the company, nothing is dialed.
        if (result.isFallbackEnabled()) {
            if (result.getFallbackPhoneNumber() != null) {
                String departmentNumber = result.getFallbackPhoneNumber();
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", departmentNumber)));
                // NEW_TASK lets the dialer start from host.context even when it is not an
                // Activity.
                dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                host.context.startActivity(dial);
            } else {

                // Used only when the company has fallback on but supplies no number.
                String companyNumber = DependencyProvider.INSTANCE.getConfiguration().getFallbackPhoneNumber();
                if (companyNumber != null) {
                    Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", companyNumber)));
                    dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    host.context.startActivity(dial);
                }
            }
        }
    }

    @Override
    public void onFailure() {
        // Failure ignores any fallback flag and goes straight to the configured number.
        String companyNumber = DependencyProvider.INSTANCE.getConfiguration().getFallbackPhoneNumber();
        if (companyNumber != null) {
            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", companyNumber)));
            dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.context.startActivity(dial);
        }
    }
}
