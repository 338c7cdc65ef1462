package com.galtara.walker.model.pcp.agreement

/**
 * What the signed agreement page reports back through JavaScript; only its shape is checked.
 */
class PcpJavascriptSignedResponse
