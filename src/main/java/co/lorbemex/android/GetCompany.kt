package co.lorbemex.android

/**
 * Loads the company: from the cache, or from the server when the cache is skipped or empty.
 */
class GetCompany(private val repository: CompanyRepository) :
    UseCase<GetCompany.GetCompanyParams, GetCompany.ApiResponse>() {

    override fun execute(request: GetCompanyParams) {
        if (!request.useCache) {
            repository.clearCache()
        }
        repository.getCompany(GetCompanyCallback(this))
    }

    /**
     * @param useCache false to fetch the company from the server
     * @param attempt how many times the caller already tried
     */
    class GetCompanyParams @JvmOverloads constructor(val useCache: Boolean, val attempt: Int = 0) : UseCase.RequestModel

    class ApiResponse(@JvmField val company: Company) : UseCase.ResponseModel
}
