package com.app.aji.hcid.Menu

import com.app.aji.hcid.Utils.Helper

/**
 * Listener for the second community list loaded with the saved motor type; it then restores the
 * saved second community.
 */
internal class MotorTypeLoadCallback(info: InfoKomunitas2Callback): Helper.InterfaceCustom by Komunitas2LoadCallback(info.editProfile, info.res)
