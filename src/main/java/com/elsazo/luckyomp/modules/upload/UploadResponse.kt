package com.elsazo.luckyomp.modules.upload

/**
 * The server's answer to an upload, kept on its UploadTask.
 */
class UploadResponse
