/*
 * Holds the provider agreement fields that Gson maps from the snake_case JSON keys in
 * @SerializedName and that PetCareProvider$$Parcelable writes in declaration order; toString
 * labels each value with its JSON key.
 */
package com.galtara.walker.model.pcp.agreement;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PetCareProvider
{
	@SerializedName("require_by_date")
	public String requireByDate;

	@SerializedName("require")
	public boolean require;

	@SerializedName("force")
	public boolean force;

	@SerializedName("walker_agreement_id")
	public String walkerAgreementId;

	@SerializedName("url")
	public String url;

	@Override
 	public String toString()
	{
		return 
			"PetCareProvider{" + 
			"require_by_date = '" + requireByDate + '\'' + 
			",require = '" + require + '\'' + 
			",force = '" + force + '\'' + 
			",walker_agreement_id = '" + walkerAgreementId + '\'' + 
			",url = '" + url + '\'' + 
			"}";
		}
}
