/*
 * Resolves Photos UI text keys such as "tag_select_photo" through a fixed chain: a custom provider
 * function, then a Resources provider, then a Context provider, then a built-in Chinese map, and
 * finally the key itself. On first access the object builds a key-to-resource-ID table by
 * reflecting over the R.string fields named "photos_*" and renaming them to "tag_*" keys. Callers
 * install providers with the setters and remove them with the clear methods. Each lookup invokes
 * the provider lambdas again, so a provider may return a different Context or Resources on each
 * call.
 */
package com.elsazo.photos.language

import android.content.Context
import android.content.res.Resources
import com.elsazo.photos.R

/**
 * Photos 组件语言管理器
 * 
 * 所有 Photos 相关的 UI 文本通过此 Manager 获取。
 * 
 * 文本按以下顺序查找：
 * 
 * 1. 自定义语言提供者（LanguageProvider 或函数）
 * 2. Resources 提供者中的字符串资源
 * 3. Context 提供者中的字符串资源
 * 4. 内置的中文默认文案
 * 
 * @see com.elsazo.photos.R.string Photos 组件的字符串资源定义
 */
object PhotosLanguageManager {
    
    // 自定义语言提供者：可选，返回 null 时继续尝试其他方式
    private var customLanguageProvider: ((String) -> String?)? = null
    
    // 默认语言Map：其他方式均未取得文本时的 Fallback
    private val languageMap = mutableMapOf<String, String>()
    
    // 字符串资源映射表：Key -> String资源ID
    private val stringResourceMap = mutableMapOf<String, Int>()
    
    // Context 提供者：用于访问Android字符串资源
    private var contextProvider: (() -> Context?)? = null
    
    // Resources 提供者：用于直接访问资源
    private var resourceProvider: (() -> Resources?)? = null
    
    /**
     * Runs once, when the object is first accessed. Both steps only fill their maps, and neither
     * reads the other's map.
     */
    init {
        // 初始化字符串资源映射表
        initializeStringResourceMap()
        
        // 初始化默认语言文案（中文）
        initDefaultLanguage()
    }
    
    /**
     * 设置 LanguageProvider（可传入不同语言实现）
     */
    fun setLanguageProvider(provider: LanguageProvider?) {
        // A null provider still installs a lambda that yields null. Lookups then fall through to
        // the resource steps, and hasCustomLanguageProvider reports true.
        customLanguageProvider = { key -> provider?.getString(key) }
    }
    
    /**
     * 设置语言提供函数
     * 
     * 函数返回 null 时继续尝试其他方式获取文本。
     */
    fun setLanguageProvider(provider: (String) -> String?) {
        customLanguageProvider = provider
    }
    
    /**
     * 设置 Context 提供者
     * 
     * 用于访问 Android 字符串资源（strings.xml）。
     */
    fun setContextProvider(provider: () -> Context?) {
        contextProvider = provider
    }
    
    /**
     * 设置 Resources 提供者
     * 
     * 用于直接访问资源的提供者，优先级高于 Context 提供者。
     */
    fun setResourceProvider(provider: () -> Resources?) {
        resourceProvider = provider
    }
    
    /**
     * 获取本地化文本
     * 
     * @param key 文本Key，如 "tag_select_photo"
     * @return 本地化文本，如果各方式都取不到且默认文案中没有该 Key，返回 Key 本身
     */
    fun getString(key: String, vararg formatArgs: Any): String {
        // 1. 优先使用 customLanguageProvider（但需要支持格式化参数）
        val providerText = customLanguageProvider?.invoke(key)
        // Provider text is used as soon as it is non-null, even when it is empty. This branch has
        // no try, so a format error from String.format reaches the caller.
        if (providerText != null) {
            // 如果 provider 返回了值，需要处理格式化参数
            return if (formatArgs.isNotEmpty()) {
                // 检查是否只有一个数组参数，如果是则展开
                val actualArgs = if (formatArgs.size == 1 && formatArgs[0] is Array<*>) {
                    // When the caller passes a single array, it is spread into separate arguments.
                    // For example, getString("tag_max_select_image", arrayOf(9)) formats with 9
                    // rather than with the array object. A primitive IntArray is not an Array<*>,
                    // so it is not spread.
                    @Suppress("UNCHECKED_CAST")
                    formatArgs[0] as Array<Any>
                } else {
                    formatArgs
                }
                String.format(providerText, *actualArgs)
            } else {
                providerText
            }
        }
        
        // 2. 如果 provider 返回 null，尝试使用 resourceProvider（优先级高于 contextProvider）
        val resources = resourceProvider?.invoke()
        // Skipped when no Resources provider is set or when it returns null.
        if (resources != null) {
            val resourceId = getStringResourceId(key)
            // An ID of 0 means the key had no "photos_*" resource during reflection, so both
            // resource steps are bypassed.
            if (resourceId != 0) {
                // Any exception here, such as a missing resource or a bad format argument, is
                // swallowed and the Context step is tried next.
                try {
                    // 检查是否只有一个数组参数，如果是则展开
                    val actualArgs = if (formatArgs.size == 1 && formatArgs[0] is Array<*>) {
                        @Suppress("UNCHECKED_CAST")
                        formatArgs[0] as Array<Any>
                    } else {
                        formatArgs
                    }
                    // 直接使用 getString() 方法，它会自动处理格式化参数（使用 "%s" 占位符）
                    return resources.getString(resourceId, *actualArgs)
                } catch (e: Exception) {
                    // 格式化失败，继续到下一步
                }
            }
        }
        
        // 3. 如果 resourceProvider 失败或不存在，尝试使用 contextProvider
        val context = contextProvider?.invoke()
        // Reached when the Resources step is absent, has no ID for the key, or threw. It uses the
        // same ID table, formatting through Context.getString.
        if (context != null) {
            val resourceId = getStringResourceId(key)
            if (resourceId != 0) {
                // The catch falls through to the built-in map, which receives the original
                // unspread formatArgs and spreads them again itself.
                try {
                    // 检查是否只有一个数组参数，如果是则展开
                    val actualArgs = if (formatArgs.size == 1 && formatArgs[0] is Array<*>) {
                        @Suppress("UNCHECKED_CAST")
                        formatArgs[0] as Array<Any>
                    } else {
                        formatArgs
                    }
                    // 直接使用 getString() 方法，它会自动处理格式化参数（使用 "%s" 占位符）
                    return context.getString(resourceId, *actualArgs)
                } catch (e: Exception) {
                    // 格式化失败，继续到下一步
                }
            }
        }
        
        // 4. 如果 contextProvider 失败或不存在，使用 languageMap
        return getFallbackString(key, *formatArgs)
    }
    
    /**
     * 获取本地化文本（无格式化参数）
     * 
     * @param key 文本Key，如 "tag_select_photo"
     * @return 本地化文本，如果各方式都取不到且默认文案中没有该 Key，返回 Key 本身
     */
    fun getString(key: String): String {
        // 1. 优先使用 customLanguageProvider
        customLanguageProvider?.invoke(key)?.let { return it }
        
        // 2. 如果 provider 返回 null，尝试使用 resourceProvider
        val resources = resourceProvider?.invoke()
        // This overload is picked for calls with no format arguments. Text is returned
        // unformatted, so "%s" placeholders stay literal.
        if (resources != null) {
            val resourceId = getStringResourceId(key)
            if (resourceId != 0) {
                try {
                    // No format arguments are passed, so placeholders in the resource text are
                    // returned as written.
                    return resources.getString(resourceId)
                } catch (e: Exception) {
                    // 如果失败，继续尝试其他方式
                }
            }
        }
        
        // 3. 如果 resourceProvider 失败或不存在，尝试使用 contextProvider
        val context = contextProvider?.invoke()
        if (context != null) {
            val resourceId = getStringResourceId(key)
            if (resourceId != 0) {
                try {
                    // Failures here also fall through to the built-in Chinese map.
                    return context.getString(resourceId)
                } catch (e: Exception) {
                    // 如果失败，继续尝试其他方式
                }
            }
        }
        
        // 4. 如果 contextProvider 失败或不存在，使用 languageMap
        return getFallbackString(key)
    }
    
    /**
     * 将字符串资源名称转换为Key
     * 
     * @param resourceName 资源名称，如 "photos_select_photo"
     * @return 转换后的Key，如 "tag_select_photo"；未列出的名称原样返回
     */
    private fun convertResourceNameToKey(resourceName: String): String {
        // Only the listed names are renamed. Any other "photos_*" field keeps its resource name as
        // its key, for example "photos_foo" stays "photos_foo", and it can then be found only by
        // that name.
        return when (resourceName) {
            "photos_select_photo" -> "tag_select_photo"
            "photos_preview" -> "tag_preview"
            "photos_loading" -> "tag_loading"
            "photos_completed" -> "tag_completed"
            "photos_permission_media_required" -> "tag_permission_media_required"
            "photos_gif" -> "tag_gif"
            "photos_permission_media_required_message" -> "tag_permission_media_required_message"
            "photos_max_select_image" -> "tag_max_select_image"
            "photos_max_select_video" -> "tag_max_select_video"
            "photos_choose" -> "tag_choose"
            "photos_go_to_permission" -> "tag_go_to_permission"
            "photos_all_image" -> "tag_all_image"
            "photos_all_photo" -> "tag_all_photo"
            "photos_all_video" -> "tag_all_video"
            "photos_partial_permission_message" -> "tag_partial_permission_message"
            "photos_storage_permission_message" -> "tag_storage_permission_message"
            "photos_all_image_video" -> "tag_all_image_video"
            "photos_partial_permission" -> "tag_partial_permission"
            "photos_max_select_same" -> "tag_max_select_same"
            "photos_go_to_settings" -> "tag_go_to_settings"
            "photos_storage_permission_required" -> "tag_storage_permission_required"
            "photos_out_max_select" -> "tag_out_max_select"
            "photos_album_name_unknown" -> "tag_album_name_unknown"
            else -> resourceName
        }
    }
    
    /**
     * 根据 Key 获取字符串资源ID
     * 
     * @param key 文本Key，如 "tag_select_photo"
     * @return 字符串资源ID，如果不存在返回 0
     */
    private fun getStringResourceId(key: String): Int {
        // 0 serves as the not-found marker tested by both getString overloads.
        return stringResourceMap.getOrElse(key) { 0 }
    }
    
    /**
     * 获取后备默认值（中文）
     * 
     * 使用本地 languageMap 中的默认文案作为后备值。
     * 支持格式化参数。
     */
    private fun getFallbackString(key: String, vararg formatArgs: Any): String {
        // When the key is unknown, the key itself becomes the text. With arguments, String.format
        // is then applied to the key, which leaves a key without '%' unchanged.
        val defaultString = languageMap[key] ?: key
        return if (formatArgs.isNotEmpty()) {
            // 检查是否只有一个数组参数，如果是则展开
            val actualArgs = if (formatArgs.size == 1 && formatArgs[0] is Array<*>) {
                @Suppress("UNCHECKED_CAST")
                formatArgs[0] as Array<Any>
            } else {
                formatArgs
            }
            // Uses the default locale. For example, "最多只能选择%s个文件" with 20 gives "最多只能选择20个文件".
            String.format(defaultString, *actualArgs)
        } else {
            defaultString
        }
    }
    
    /**
     * 清空所有 Provider
     */
    fun clear() {
        // Resets only the providers. The reflected ID table and the built-in texts stay as they
        // are.
        clearLanguageProvider()
        clearProviders()
    }
    
    /**
     * 清空语言提供者
     */
    fun clearLanguageProvider() {
        // Later lookups begin at the Resources step.
        customLanguageProvider = null
    }
    
    /**
     * 清空 contextProvider 和 resourceProvider
     */
    fun clearProviders() {
        // After this, lookups reach only the custom provider and the built-in map.
        contextProvider = null
        resourceProvider = null
    }
    
    /**
     * 检查是否已注册语言提供回调
     */
    fun hasCustomLanguageProvider(): Boolean = customLanguageProvider != null
    
    /**
     * 初始化默认语言（中文）
     */
    private fun initDefaultLanguage() {
        // These keys match the "tag_*" names produced by convertResourceNameToKey. The three
        // entries with "%s" expect one format argument each.
        languageMap.apply {
            // 按钮标签
            put("tag_choose", "选择")
            put("tag_preview", "预览")
            put("tag_completed", "确定")
            put("tag_loading", "loading...")
            put("tag_gif", "动图")
            
            // 标题
            put("tag_select_photo", "图片选择")
            put("tag_all_photo", "所有照片")
            put("tag_all_image", "所有图片")
            put("tag_all_video", "所有视频")
            put("tag_all_image_video", "图片和视频")
            
            // 提示信息
            put("tag_max_select_image", "最多只能选择%s张照片")
            put("tag_max_select_video", "最多只能选择%s个视频")
            put("tag_max_select_same", "需要选择同种类型的文件")
            put("tag_out_max_select", "最多只能选择%s个文件")
            put("tag_album_name_unknown", "未知专辑")
            
            // 权限相关
            put("tag_go_to_permission", "去授权")
            put("tag_go_to_settings", "前往设置")
            put("tag_storage_permission_required", "需要存储访问权限")
            put("tag_storage_permission_message", "未允许应用获取存储权限，无法访问相册中的照片或视频。")
            put("tag_permission_media_required", "需要图片和视频权限")
            put("tag_permission_media_required_message", "未允许应用获取照片和视频权限，无法访问相册中的照片或视频。")
            put("tag_partial_permission", "添加更多可访问照片")
            put("tag_partial_permission_message", "您已设置应用只能访问相册部分照片，建议设为「允许访问所有照片」")
        }
    }
    
    /**
     * 初始化字符串资源映射表
     * 
     * 从 R.string.photos_xxx 中获取所有字符串资源ID，并建立到对应 Key 的映射。
     */
    private fun initializeStringResourceMap() {
        // If reflection throws partway through, entries added before the failure stay in the
        // table. Keys without an entry skip the resource steps and use the built-in map.
        try {
            val stringClass = R.string::class.java
            // Iterates the generated R.string class, whose fields are static int constants.
            stringClass.declaredFields.forEach { field ->
                if (field.name.startsWith("photos_")) {
                    val key = convertResourceNameToKey(field.name)
                    // The receiver is null because the field is static.
                    val resourceId = field.getInt(null)
                    stringResourceMap[key] = resourceId
                }
            }
        } catch (_: Exception) {
            // 如果反射失败，静默处理
        }
    }
}
