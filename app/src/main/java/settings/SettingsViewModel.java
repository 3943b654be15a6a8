/*
 * Holds the settings screen state. The constructor assembles three groups of settings and
 * publishes them, together with the app name, as the initial value of a MutableStateFlow. The
 * NavRouter kept here is the sink that click handling reads when it sends navigation events. The
 * SDK level passed in decides whether the language group gets an entry.
 */
package settings;

import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.resources3.IconResources;
import app.resources3.SettingsStrings;

import app.settings.Setting;
import model.SettingType;
import app.settings.SettingsGroup;

import app.ui.destinations.NavRouter;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.StringResource;


public final class SettingsViewModel extends ViewModel {
    /**
     * Public and not final, so the sink used for later navigation can be swapped after
     * construction.
     */
    public NavRouter eventSink;
    public final MutableStateFlow uiState;

    public SettingsViewModel(NavRouter eventSink, int sdkInt, String appName) {
        this.eventSink = eventSink;

        DrawableResource generalIcon = (DrawableResource) IconResources.storeIcon.getValue();
        StringResource generalTitle = (StringResource) SettingsStrings.storeString.getValue();
        SettingType generalType = SettingType.STORE;

        Setting storeItem = new Setting(generalIcon, generalTitle, generalType);
        List<Setting> generalSettings = CollectionsKt.listOf(storeItem);
        // The first group has a null title and holds only the STORE entry.
        SettingsGroup generalGroup = new SettingsGroup(null, generalSettings);

        // === Language  == //
        StringResource languageTitle = (StringResource) SettingsStrings.optionsGroupString.getValue();
        List<Setting> langSettings = new ArrayList<>();

        // The LANGUAGE entry is added only when sdkInt is 33 or higher. With sdkInt 32, for
        // example, the language group is still created with its title but holds an empty list.
        if (sdkInt >= 33) {
            DrawableResource iconLanguage = (DrawableResource) IconResources.languageIcon.getValue();
            StringResource titleLanguage = (StringResource) SettingsStrings.languageString.getValue();
            SettingType currentLang = SettingType.LANGUAGE;

            // The list is still empty at this point, so adding at index 0 is the same as
            // appending.
            langSettings.add(0, new Setting(iconLanguage, titleLanguage, currentLang));
        }

        SettingsGroup languageGroup = new SettingsGroup(languageTitle, langSettings);

        // === Group 3: Support ===
        StringResource supportTitle = (StringResource) SettingsStrings.contactGroupString.getValue();

        Setting rateIcon = new Setting((DrawableResource) IconResources.rateAppIcon.getValue(), (StringResource) SettingsStrings.rateAppString.getValue(), SettingType.RATE_APP);
        Setting shareIcon = new Setting((DrawableResource) IconResources.shareAppIcon.getValue(), (StringResource) SettingsStrings.shareString.getValue(), SettingType.SHARE_APP);
        Setting contactIcon = new Setting((DrawableResource) IconResources.emailIcon.getValue(), (StringResource) SettingsStrings.contactUsString.getValue(), SettingType.CONTACT_US);
        Setting instagramIcon = new Setting((DrawableResource) IconResources.instagramLinkIcon.getValue(), (StringResource) SettingsStrings.instagramString.getValue(), SettingType.INSTAGRAM);

        List<Setting> supportSettings = CollectionsKt.listOf(new Setting[]{
                rateIcon, // RATE_APP
                shareIcon,
                contactIcon, // CONTACT_US
                instagramIcon
        });

        SettingsGroup supportGroup = new SettingsGroup(supportTitle, supportSettings);

        // === Combine all groups ===
        List<SettingsGroup> settingsGroups = CollectionsKt.listOf(new SettingsGroup[]{
                generalGroup,
                languageGroup,
                supportGroup
        });

        // The groups go into the list in the order general, language, support. The state flow
        // starts from that list and appName, and nothing in this class emits a new value
        // afterwards.
        this.uiState = StateFlowKt.MutableStateFlow(new SettingsUiState(settingsGroups, appName));
    }
}
