/*
 * Holds the message string that Gson reads from the JSON key message; toString wraps it as
 * TosResponse{message = '...'}.
 */
package com.galtara.walker.model.pcp.agreement.tos;

import com.google.gson.annotations.SerializedName;

public class TosResponse
{
	@SerializedName("message")
	public String message;

	@Override
 	public String toString()
	{
		return 
			"TosResponse{" + 
			"message = '" + message + '\'' + 
			"}";
		}
}
