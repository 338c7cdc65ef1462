/*
 * Use case that reports the company languages having phone labels: execute fetches the company
 * from the repository, and LanguageFilterCallback filters it and replies through this use case's
 * callback using its holder.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class LanguagesUseCase extends UseCase<LanguagesUseCase.Request, LanguagesUseCase.Response> {
    public final CompanyRepository companyRepository;
    public final PhoneNumberHolder holder;

    public LanguagesUseCase(@NonNull CachedCompanyRepository companyRepository,
            @NonNull PhoneNumberProvider holder) {
        this.companyRepository = companyRepository;
        this.holder = holder;
    }

    @Override
    public void execute(Request request) {
        companyRepository.getCompany(new LanguageFilterCallback(this));
    }

    public static final class Response implements ResponseModel {
        public final ArrayList<String> languages;

        public Response(ArrayList<String> languages) {
            this.languages = languages;
        }
    }

    /**
     * Carries no data; execute ignores its request.
     */
    public static final class Request implements RequestModel {}
}
