/*
 * A BaseError that carries an optional short error code, message, command and params, all null by
 * default.
 */
package com.inmobi.media.ads.common.models

import com.inmobi.media.BaseError
import com.inmobi.media.annotations.KeepFieldsAndConstructors

@KeepFieldsAndConstructors
class HtmlVideoCommandError (
    private val errorCode: Short? = null,
    private val errorMsg: String? = null,
    private var command: String? = null,
    private var params: String? = null,
) : BaseError()
