/*
 * Wraps the Agreements object found under the JSON key agreements, and is marked @Parcel so
 * PcpAgreements$$Parcelable can write it to a Parcel.
 */
package com.galtara.walker.model.pcp.agreement;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PcpAgreements
{
	@SerializedName("agreements")
	public Agreements agreements;

	@Override
 	public String toString()
	{
		return 
			"PcpAgreements{" + 
			"pcpAgreements = '" + agreements + '\'' + 
			"}";
		}
}
