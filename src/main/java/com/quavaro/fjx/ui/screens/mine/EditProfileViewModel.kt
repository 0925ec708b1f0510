/*
 * Keeps the edit-profile form in one StateFlow and hands loading, avatar upload and saving to
 * separate lambda and action classes in viewModelScope. The profile load starts as soon as the
 * view model is built. The UI then edits nickname, gender and age through update methods. save()
 * applies the local nickname rules first and launches ViewModelActionLambda only when every rule
 * passes.
 */
package com.quavaro.fjx.ui.screens.mine

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavaro.fjx.data.api.UploadApi
import com.quavaro.fjx.data.api.UserApi
import app.data.repository.AuthRepository
import app.data.repository.UploadRepository

import app.orders.ViewModelActionLambda

import app.ui.mine.AvatarUploadAction
import app.ui.mine.EditProfileUiState
import app.ui.screens.ScreenActionLambda

import app.upload.RefreshFlags

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.ByteArrayOutputStream

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    val userApi: UserApi,
    private val uploadApi: UploadApi,
    val uploadRepository: UploadRepository,
    val authRepository: AuthRepository,
    val refreshManager: RefreshFlags
) : ViewModel() {

    /**
     * Public and mutable so the lambda and action classes given this view model can write to it.
     */
    val _uiState =
        MutableStateFlow(
            EditProfileUiState(
                nickname = "",
                avatar = "",
                gender = "",
                age = 0,
                originalGender = "",
                isGenderLocked = false,
                isLoading = false,
                error = null,
                saveSuccess = false,
            ),
        )
    val uiState: StateFlow<EditProfileUiState> = _uiState.asStateFlow()

    /**
     * Runs during construction, so the load is already under way before the screen calls anything.
     */
    init {
        loadProfile()
    }

    private fun loadProfile() {
        viewModelScope.launch(block = ScreenActionLambda(ScreenActionLambda.loadCurrentUserProfile, this))
    }

    fun updateNickname(nickname: String) {
        // Text over 15 characters is dropped without an error; anything shorter is stored
        // untrimmed, and save() applies the full rules.
        if (nickname.length <= 15) {
            _uiState.update {
                it.copy(nickname = nickname, error = null)
            }
        }
    }

    // 昵称审核逻辑
    private fun validateNickname(nickname: String): String {
        // Returns an empty string when the nickname passes, otherwise the message of the first
        // rule it breaks; every check runs on the trimmed text, so "  ab  " counts as 2
        // characters.
        val trimmed = nickname.trim()

        if (trimmed.isEmpty()) return "请输入昵称"

        // 长度检查
        if (trimmed.length < 2) return "昵称至少2个字符"
        if (trimmed.length > 15) return "昵称最多15个字符"

        // 字符白名单：中文、英文字母、数字、下划线、连字符
        if (!Regex("^[\\u4e00-\\u9fa5a-zA-Z0-9_-]+\$").matches(trimmed)) {
            return "昵称只能包含中英文、数字、下划线"
        }

        // 不能全是数字
        if (trimmed.all { it.isDigit() }) {
            return "昵称不能为纯数字"
        }

        // 不能以数字或特殊符号开头
        if (trimmed.first().isDigit() || trimmed.first() in listOf('_', '-')) {
            return "昵称不能以数字或符号开头"
        }

        // 中文字符数量检查（至少3个中文字符）
        val chineseCount = trimmed.count { it in '\u4e00'..'\u9fa5' }
        // Only characters in U+4E00 to U+9FA5 count, so a name of Latin letters and digits such as
        // "Alice1" stops here.
        if (chineseCount < 3) {
            return "昵称需至少3个中文字符"
        }

        // 连续重复检查（同一组两个字符不能连续出现3次及以上）
        if (Regex(".*(..)\\1{2,}.*").matches(trimmed)) {
            return "昵称不能有连续重复字符"
        }

        // 敏感词检查
        val sensitiveWords = listOf(
            // 管理/系统伪装
            "admin", "管理员", "官方", "客服", "系统", "云帆汇", "星港", "vip", "会员", "认证",
            "测试", "test", "运营", "审核", "平台",

            // 歧视辱骂
            "傻逼", "傻b", "sb", "煞笔", "智障", "脑残", "废物", "垃圾", "贱", "滚", "妈的",
            "他妈", "草泥马", "尼玛", "你妈", "操", "艹", "日", "屎", "屁", "蛋", "滚蛋",
            "去死", "白痴",

            // 政治敏感
            "习近平", "毛泽东", "共产党", "国民党", "台独", "藏独", "疆独", "法轮",
            "六四", "天安门", "反华", "反共", "政府", "领导", "主席",

            // 色情低俗
            "性", "色情", "裸", "做爱", "约炮", "一夜情", "援交", "包养", "小姐",
            "鸡", "嫖", "妓", "胸", "奶", "屁股", "下体", "阴", "阳具",
        ).map { it.lowercase() }

        val lowerNickname = trimmed.lowercase()
        // Both sides are lowercased and compared as substrings, so case is ignored and any listed
        // entry, even a single character, anywhere in the name rejects it.
        if (sensitiveWords.any { lowerNickname.contains(it) }) {
            return "昵称包含敏感词"
        }

        return ""
    }

    fun toggleGenderPicker() {
    }

    fun updateGender(gender: String) {
        val currentState = _uiState.value
        // While isGenderLocked is set, gender changes are ignored without an error.
        if (currentState.isGenderLocked) return
        _uiState.update { it.copy(gender = gender) }
    }

    fun updateAge(age: Int) {
        // No range check, so 0 or a negative value is stored as given.
        _uiState.update { it.copy(age = age) }
    }

    fun uploadAvatar(uri: Uri) {
        viewModelScope.launch { AvatarUploadAction(this@EditProfileViewModel, uri).run() }
    }

    // 图片压缩：最大1024像素，JPEG 从90%质量起，最大5MB
    private fun compressImage(bitmap: Bitmap): ByteArray {
        val maxDimension = 1024
        var scaledBitmap = bitmap

        if (bitmap.width > maxDimension || bitmap.height > maxDimension) {
            val ratio =
                minOf(
                    maxDimension.toFloat() / bitmap.width,
                    maxDimension.toFloat() / bitmap.height,
                )
            val newWidth =
                (
                    bitmap.width *
                        ratio
                ).toInt()
            val newHeight =
                (
                    bitmap.height *
                        ratio
                ).toInt()
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        }

        // 逐步降低质量直到文件小于5MB（最低50%）
        var quality = 90
        var bytes: ByteArray
        do {
            val byteArrayOutputStream = ByteArrayOutputStream()
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
            bytes = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.close()
            quality -= 10
        } while (bytes.size > 5 * 1024 * 1024 && quality >= 50)

        if (scaledBitmap != bitmap) {
            scaledBitmap.recycle()
        }

        return bytes
    }

    fun save() {
        val state = _uiState.value
        // 前端昵称验证
        val nicknameError = validateNickname(state.nickname)
        // An empty string means every rule passed; any other value is the message to show.
        if (nicknameError.isNotEmpty()) {
            // The validation message is stored in error. The next nickname edit resets it to null.
            _uiState.update { it.copy(error = nicknameError) }
            return
        }
        // The lambda receives this view model and the state snapshot validated above.
        viewModelScope.launch(block = ViewModelActionLambda(22, this, state))
    }
}
