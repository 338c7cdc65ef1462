package com.galtara.walker.ui.chat

const val WEB_HOOK_ERROR_CODE = 50056
