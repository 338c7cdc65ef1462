/*
 * Groups a PetCareProvider and a TermsOfService that Gson reads from the JSON keys
 * pet_care_provider and terms_of_service; Agreements$$Parcelable writes them in that order, and
 * toString nests their own strings.
 */
package com.galtara.walker.model.pcp.agreement;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.pcp.agreement.tos.TermsOfService;

import org.parceler.Parcel;

@Parcel
public class Agreements
{
	@SerializedName("pet_care_provider")
	public PetCareProvider petCareProvider;

	@SerializedName("terms_of_service")
	public TermsOfService termsOfService;

	@Override
 	public String toString()
	{
		return 
			"Agreements{" + 
			"pet_care_provider = '" + petCareProvider + '\'' + 
			",terms_of_service = '" + termsOfService + '\'' + 
			"}";
		}
}
