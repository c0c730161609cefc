package com.elsazo.luckyomp.modules.update;

/**
 * 1.检查更新：
 * {@link UpdateService#checkVersion(UpdateService.UpdateCallback, boolean)}
 * 2.检查更新回调：
 * {@link UpdateService.UpdateCallback#onUpdateAvailable(com.elsazo.luckyomp.modules.update.model.VersionUpdateModel)}
 * {@link UpdateService.UpdateCallback#onNoUpdate()}
 * 3.检查安装：
 * {@link UpdateService#checkInstall()}
 *
 */
public final class UpdateNamespace {}
