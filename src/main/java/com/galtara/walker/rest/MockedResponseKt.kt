/*
 * Declares sample payloads in the embedded-error format ErrorCorrectingInterceptor parses, plus a
 * MockedResponse map that is empty here.
 */
@file:JvmName("MockedResponseKt")

package com.galtara.walker.rest

val mockErrorTwo: String = """{
    "success": false,
    "error_code": 417,
    "error": "Sorry, this service is no longer available."
}"""

val mockError: String = """{
  "success": false,
  "error_code": 412,
  "error": "_walker.pcg_agreement_not_signed",
  "type": "Please review and sign the latest Pet Care Provider platform use agreement"
}"""

val mockedResponse = mapOf<String, MockedResponse>()
