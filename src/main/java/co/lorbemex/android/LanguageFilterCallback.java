/*
 * Keeps the company's language codes that also appear among the phone labels, in company order,
 * and reports them to the languages use case's callback.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.entity.company.Language;

import java.util.ArrayList;
import java.util.List;

public final class LanguageFilterCallback implements DataCallback<Company> {
    public final LanguagesUseCase useCase;

    public LanguageFilterCallback(LanguagesUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void onSuccess(@NonNull Company result) {
        ArrayList<String> languages = new ArrayList<>();
        List<Language> companyLanguages = result.getLanguages();
        String[] phoneLabels = useCase.holder.getPhoneLabels();
        // Example: company codes en, es, fr with labels es, en gives [en, es]; the break adds a
        // code at most once per company entry, but a code repeated in the company list is added
        // again.
        for (Language language : companyLanguages) {
            for (String label : phoneLabels) {
                if (label.equals(language.getCode())) {
                    languages.add(language.getCode());
                    break;
                }
            }
        }

        useCase.callback.onSuccess(new LanguagesUseCase.Response(languages));
    }

    @Override
    public void onFailure() {
        useCase.callback.onError();
    }
}
