package settings;

import androidx.lifecycle.ViewModel;

import collections.Lists;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import menu.MenuIcons;
import menu.MenuStrings;

import app.settings.SettingItem;
import model.SettingType;
import app.settings.SettingsGroup;

import app.ui.destinations.EventChannel;

import resources.ImageResource;
import resources.TextResource;

import utils.Helpers;

/**
 * Builds a fixed settings menu once; the state holds the groups and the app name.
 */
public final class SettingsViewModel extends ViewModel {
    public final EventChannel eventSink;
    public final MutableStateFlow uiState;

    public SettingsViewModel(EventChannel eventSink, int sdkInt, String appName) {
        this.eventSink = eventSink;

        ImageResource generalIcon = (ImageResource) MenuIcons.storeIcon.getValue();
        TextResource generalTitle = (TextResource) MenuStrings.store.getValue();
        SettingType generalType = SettingType.STORE;

        SettingItem storeItem = new SettingItem(generalIcon, generalTitle, generalType);
        // The first group has no title, so it renders without a header.
        List<SettingItem> generalSettings = Helpers.listOfOne(storeItem);
        SettingsGroup generalGroup = new SettingsGroup(null, generalSettings);

        // === Language  == //
        TextResource languageTitle = (TextResource) MenuStrings.languageGroup.getValue();
        List<SettingItem> langSettings = new ArrayList<>();

        // The language entry only appears on API 33 and above, which has per-app language
        // settings. Below that the language group is kept but empty.
        if (sdkInt >= 33) {
            ImageResource iconLanguage = (ImageResource) MenuIcons.languageIcon.getValue();
            TextResource titleLanguage = (TextResource) MenuStrings.language.getValue();
            SettingType currentLang = SettingType.LANGUAGE;

            langSettings.add(0, new SettingItem(iconLanguage, titleLanguage, currentLang));
        }

        SettingsGroup languageGroup = new SettingsGroup(languageTitle, langSettings);

        // === Group 3: Support ===
        TextResource supportTitle = (TextResource) MenuStrings.support.getValue();

        SettingItem rateIcon = new SettingItem((ImageResource) MenuIcons.rateAppIcon.getValue(), (TextResource) MenuStrings.rateApp.getValue(), SettingType.RATE_APP);
        SettingItem shareIcon = new SettingItem((ImageResource) MenuIcons.shareAppIcon.getValue(), (TextResource) MenuStrings.shareApp.getValue(), SettingType.SHARE_APP);
        SettingItem contactIcon = new SettingItem((ImageResource) MenuIcons.contactUsIcon.getValue(), (TextResource) MenuStrings.contactUs.getValue(), SettingType.CONTACT_US);
        SettingItem instagramIcon = new SettingItem((ImageResource) MenuIcons.instagramIcon.getValue(), (TextResource) MenuStrings.instagram.getValue(), SettingType.INSTAGRAM);

        // Display order of support items differs from the order of the setting type constants used
        // for dispatch.
        List<SettingItem> supportSettings = Lists.listOf(new SettingItem[]{
                rateIcon, // RATE_APP
                shareIcon,
                contactIcon, // CONTACT_US
                instagramIcon
        });

        SettingsGroup supportGroup = new SettingsGroup(supportTitle, supportSettings);

        // === Combine all groups ===
        List<SettingsGroup> settingsGroups = Lists.listOf(new SettingsGroup[]{
                generalGroup,
                languageGroup,
                supportGroup
        });

        // Groups appear top to bottom in this order.
        this.uiState = StateFlowKt.MutableStateFlow(new SettingsUiState(settingsGroups, appName));
    }
}
