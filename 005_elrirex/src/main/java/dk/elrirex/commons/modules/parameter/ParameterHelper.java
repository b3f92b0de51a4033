/*
 * Merges a module's parameter values into a template of tabs, groups and ParameterUi entries so
 * that the editable settings structure can be built. The constructor indexes the template metadata
 * by name, wraps each module parameter that has metadata in a new ParameterMeta, and groups these
 * wrappers by name. editSettingTapTemplate walks the template and calls matchParametersValue and
 * findEditedParameters to pull the grouped wrappers into cloned ParameterUi entries. It then
 * orders them with sortBySubUnit and drops groups and tabs that end up empty.
 * updateParameterMetaSewer works apart from this and rewrites location drop menus in place from
 * the sewer configuration.
 */
package dk.elrirex.commons.modules.parameter;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.configs.Location;
import dk.elrirex.commons.configs.SewerConfig;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 *
 * ParameterUi templateMeta is the structure info and allowed values
 *
 */
public class ParameterHelper {


    /**
     * Template given to the constructor; editSettingTapTemplate reads it and builds new tabs,
     * groups and clones instead of editing it.
     */
    private List<SettingTap> settingTapTemplate;
    /**
     * Parameter name mapped to the wrappers built from the module parameters with that name, so a
     * name given more than once yields several entries.
     */
    private Map<String, List<ParameterMeta>> groubByNameParameters;


    public ParameterHelper(List<Parameter> moduleParameters, List<SettingTap> metaData) throws ParameterHelperException {
        this.settingTapTemplate = metaData;
        try {
            // Collectors.toMap throws on two metadata entries with the same name, and the catch
            // below turns that into ParameterHelperException.
            Map<String, ParameterMeta> meta = metaData.stream()
                    .flatMap(mapper -> mapper.findParametersMeta().stream())
                    .collect(Collectors.toMap(ParameterMeta::getName, p -> p));
            // Module parameters without metadata of the same name are dropped here and never reach
            // the UI structure.
            groubByNameParameters = moduleParameters.stream()
                    .filter(moduleParameter -> meta.containsKey(moduleParameter.getName()))
                .map(mapper -> new ParameterMeta(meta.get(mapper.getName()), mapper))
                .collect(Collectors.groupingBy(ParameterMeta::getName, Collectors.toList()));
        } catch (Exception e) {
           throw new ParameterHelperException("Error merging parameter config with meta" + e);
        }
    }


    /**
     * Groups with null parametersUi and groups with no matched parameters are left out, and a tab
     * with no remaining groups is omitted, so the result can be empty.
     */
    public List<SettingTap> editSettingTapTemplate() {
        List<SettingTap> settings = new ArrayList<>();
        for (SettingTap settingTap : settingTapTemplate) {
            List<SettingTapGroup> groupList = new ArrayList<>();
                for (SettingTapGroup group : settingTap.getGroup()) {
                    if (group.getParametersUi() != null) {
                        List<ParameterUi> parametersUi = matchParametersValue(group.getParametersUi());
                        // sorting by Subunit
                        parametersUi.forEach(paramUi -> paramUi.setParameters(sortBySubUnit(paramUi.getParameters())));

                        if (!parametersUi.isEmpty()) {
                            SettingTapGroup tapGroup = new SettingTapGroup();
                            tapGroup.setName(group.getName());
                            tapGroup.setParametersUi(parametersUi);
                            groupList.add(tapGroup);
                        }
                    }
                }
                if (!groupList.isEmpty()) {
                    settings.add(new SettingTap(settingTap.getName(), groupList));
                }
        }
        return settings;
    }



    /**
     * Clones each template entry that has at least one matching module parameter, and the clones
     * carry the matches and a fresh id. If cloning fails, the stack trace is printed and that
     * entry is skipped.
     */
    public List<ParameterUi> matchParametersValue(List<ParameterUi> parametersUiFromTemplate) {
        List<ParameterUi> parameterUiOut = new ArrayList<> ();
        for (ParameterUi parameterUi : parametersUiFromTemplate) {
            List<ParameterMeta> parameters  = findEditedParameters (parameterUi.getParameters ());
            if (!parameters.isEmpty()) {
                try {

                    // The entry is split only when share is explicitly false and more than one
                    // parameter matched. For example, share false with 3 matches gives 3 entries,
                    // while share null or true with 3 matches gives 1.
                    if (parameterUi.getShare() != null && (parameterUi.getShare() == false) && (parameters.size() > 1) ) {
                        parameterUiOut.addAll(nonSharedCharts(parameterUi, parameters));
                    } else {
                        ParameterUi parameterClone = parameterUi.clone();
                        parameterClone.setParameters(parameters);
                        parameterClone.assignUniqueId();
                        parameterUiOut.add(parameterClone);
                    }
                } catch (CloneNotSupportedException e) {
                    // Should not happen, ignore clone
                    e.printStackTrace();
                }

            }
        }
        return parameterUiOut;
    }

    public List<ParameterUi> nonSharedCharts(ParameterUi parameterUi, List<ParameterMeta> parameters) throws CloneNotSupportedException {
        List<ParameterUi> parameterUiOut = new ArrayList<>();
        for (ParameterMeta parameter : parameters) {
            ParameterUi parameterClone = parameterUi.clone();
            // Arrays.asList gives each clone a fixed-size one-element list, so later code must
            // replace this list rather than add to it.
            parameterClone.setParameters(Arrays.asList(parameter));
            parameterClone.assignUniqueId();
            parameterUiOut.add(parameterClone);
        }
        return parameterUiOut;
    }

    /**
     * Results follow the template order, and a null template gives an empty list. A template name
     * listed twice adds its parameters twice.
     */
    public List<ParameterMeta> findEditedParameters(List<ParameterMeta> templateMeta) {
        List<ParameterMeta> list = new ArrayList<>();
        if (templateMeta != null) {
            for (ParameterMeta template : templateMeta) {
                if (groubByNameParameters.containsKey(template.getName())) {
                    list.addAll(groubByNameParameters.get(template.getName()));
                }
            }
        }
        return  list;
    }

    /**
     * Parameters without subUnitElement come first in their input order, followed by the rest
     * ordered by the digits in subUnitElement. For example, [A(sub2), B(null), C(sub1)] becomes
     * [B, C, A]. The null ones are kept apart because the comparator cannot read a null
     * subUnitElement.
     */
    public List<ParameterMeta> sortBySubUnit(List<ParameterMeta> list) {
        List<ParameterMeta> notNullSubUnits = new ArrayList<>();
        List<ParameterMeta> nullSubUnits = new ArrayList<> ();
        for (ParameterMeta param : list) {
            if (param.getSubUnitElement() != null) {
                notNullSubUnits.add(param);
            } else {
                nullSubUnits.add(param);
            }
        }

        // Collections.sort is stable, so entries whose digits are equal keep their input order.
        Collections.sort (notNullSubUnits, Parameter.SubunitElementComparator);

        nullSubUnits.addAll(notNullSubUnits);
        return nullSubUnits;
    }

    /**
     * Replaces location drop menus in the parameter meta with the configured sewer flex locations,
     * leaving out the location of the given line.
     */
    public List<SettingTap> updateParameterMetaSewer(String line, List<SettingTap> taps) {
        // Without a sewer config or with an empty flex-mode list, taps comes back untouched.
        // Otherwise the drop menus are changed in place and the same list is returned.
        SewerConfig sewerConfig = SystemConfig.getSewerConfig();
        if(sewerConfig != null) {
            if(sewerConfig.sewerFlexMode() != null && sewerConfig.sewerFlexMode().isEmpty() == false) {
                List<Location> sewerLocations = sewerConfig.sewerFlexMode();
                for (SettingTap settingTap : taps) {
                    for (SettingTapGroup group : settingTap.getGroup()) {
                        if (group.getParametersUi() == null) continue;
                        for (ParameterUi parameterUi : group.getParametersUi()) {
                            for (ParameterMeta parameter : parameterUi.getParameters()) {
                                if(parameter.getDropMenu() != null) {
                                    boolean locationDropMenu = false;
                                    List<DropMenu> otherMenus = new ArrayList<>();
                                    for (DropMenu menu : parameter.getDropMenu()) {
                                        // The loop stops at the first entry whose text contains
                                        // "LOCATION" or exactly equals a configured location name.
                                        // Entries before it are kept, while it and every later
                                        // entry are dropped, so [A, B, LOCATION_X, C] keeps only A
                                        // and B.
                                        if(menu.getText().contains("LOCATION") || locationNameExists(menu.getText(), sewerLocations)) {
                                            locationDropMenu = true;
                                            break;
                                        } else {
                                            otherMenus.add(menu);
                                        }
                                    }
                                    if(locationDropMenu) {
                                        for (Location location : sewerLocations) {
                                            // A location whose number maps to the given line
                                            // through LocationSpec is left out, and the others are
                                            // added with their number cut to an int as the value.
                                            if(!LocationSpec.getLocation(location.getLocationNumber()).equals(line)) {
                                                otherMenus.add(new DropMenu(location.getName(), location.getLocationNumber().intValue()));
                                            }
                                        }
                                    }
                                    // The menu is always replaced with a new list, which holds the
                                    // same entries when no location entry was found.
                                    parameter.setDropMenu(otherMenus);
                                }
                            }
                        }
                    }
                }
                return taps;
            }
        }
        return taps;
    }

    /**
     * Matches menu text against location names exactly and case-sensitively.
     */
    private boolean locationNameExists(String line, List<Location> sewerLocations) {
        for (Location location : sewerLocations) {
            if(line.equals(location.getName())) {
                return true;
            }
        }
        return false;
    }


}
