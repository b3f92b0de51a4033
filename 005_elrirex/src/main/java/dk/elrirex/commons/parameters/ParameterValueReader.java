/*
 * Looks up configured values by parameter name in a list of Parameter objects, and hands back a
 * caller-supplied default whenever the list, the entry or the wanted field is missing. Name and
 * sub-unit matching are case-insensitive. Scalar and relation lookups go through returnValue and
 * returnRelation, which clear isComplete each time they fall back to a default. A caller can
 * therefore make a batch of reads and then check isComplete to learn whether any of them was
 * defaulted. String, list and map lookups return their defaults without touching the flag.
 */
package dk.elrirex.commons.parameters;

import dk.elrirex.commons.modules.parameter.Parameter;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors for both fields, so a caller can replace the list or set isComplete
 * back to true between rounds of reads.
 */
@Data @NoArgsConstructor
public class ParameterValueReader 
{
    private List<Parameter> parameters;
    /**
     * Starts true and is only ever set to false inside this class; nothing here resets it.
     */
    private boolean         isComplete = true;
    
    public ParameterValueReader(List<Parameter> parameterList)
    {
        parameters = parameterList;
    }
    
    /**
     * The int default is widened to a Double, so findValue("GAIN", 3) falls back to 3.0.
     */
    public Double findValue(String paramName, int defaultValue)
    {
        return findValue(paramName, Double.valueOf( defaultValue ));
    }
    
    /**
     * Takes the first same-name entry that has neither a relation nor a sub-unit, that is a plain
     * scalar; if every match belongs to a sub-unit, the default is returned and isComplete is
     * cleared.
     */
    public Double findValue(String paramName, Double defaultValue)
    {
        Optional<Parameter> parameter = Optional.empty();
        if (parameters != null)
        {
            Optional<List<Parameter>> selectedByName = findParametersByName(paramName);
            if (selectedByName.isPresent())
            {
                parameter = selectedByName.get().stream()
                    .filter(predicate -> (predicate.getRelation() == null && predicate.getSubUnitElement()==null))
                    .findFirst();
            }
        }
        return returnValue(parameter, defaultValue);
    }
    
    public String findString(String paramName, String defaultValue)
    {
        if (parameters != null)
        {
            // Only the first name match is examined; if that entry has no text value, the default
            // is returned even when a later entry with the same name has one.
            Optional<Parameter> selectedByName = parameters.stream().filter(param -> paramNameMatches(param, paramName)).findFirst();
            if (selectedByName.isPresent() && selectedByName.get().getValueTxt() != null )
            {
                return selectedByName.get().getValueTxt();
            }
        }
        return defaultValue;
    }

    /**
     * Same first-match rule as findString, applied to the list of text values.
     */
    public List<String> findStrings(String paramName, List<String> defaultValue)
    {
        if (parameters != null)
        {
            Optional<Parameter> selectedByName = parameters.stream().filter(param -> paramNameMatches(param, paramName)).findFirst();
            if (selectedByName.isPresent() && selectedByName.get().getValuesTxt() != null )
            {
                return selectedByName.get().getValuesTxt();
            }
        }
        return defaultValue;
    }
    
    /**
     * Same first-match rule, applied to the nested text lists.
     */
    public List<List<String>> findStringsRelation(String paramName, List<List<String>> defaultValue)
    {
        if (parameters != null)
        {
            Optional<Parameter> selectedByName = parameters.stream().filter(param -> paramNameMatches(param, paramName)).findFirst();
            if (selectedByName.isPresent() && selectedByName.get().getValuesTxtRelation() != null )
            {
                return selectedByName.get().getValuesTxtRelation();
            }
        }
        return defaultValue;
    }
    
    /**
     * This overload and the map overload share a name and are told apart only by the type of the
     * default argument.
     */
    public List<Double> findDoubleGroup(String paramName, List<Double> defaultValue)
    {
        if (parameters != null)
        {
            Optional<Parameter> selectedByName = parameters.stream().filter(param -> paramNameMatches(param, paramName)).findFirst();
            if (selectedByName.isPresent() && selectedByName.get().getValues() != null )
            {
                return selectedByName.get().getValues();
            }
        }
        return defaultValue;
    }
    
    public Map<Double, Double> findDoubleGroup(String paramName, Map<Double, Double> defaultValue)
    {
        if (parameters != null)
        {
            Optional<Parameter> selectedByName = parameters.stream().filter(param -> paramNameMatches(param, paramName)).findFirst();
            if (selectedByName.isPresent() && selectedByName.get().getValuesMap() != null )
            {
                return selectedByName.get().getValuesMap();
            }
        }
        return defaultValue;
    }
    
    /**
     * The first entry matching both name and sub-unit is used; the primitive default is boxed on
     * its way into returnValue.
     */
    public Double findValue(String paramName, String subUnitName, double defaultValue)
    {
        Optional<Parameter> parameter = Optional.empty();
        if (parameters != null)
        {
            parameter = findParameterWithSubUnit(paramName, subUnitName);
        }
        return returnValue(parameter, defaultValue);
    }
    
    /**
     * An entry qualifies as a relation only if it has no scalar value and no sub-unit, so a
     * same-name scalar entry is skipped.
     */
    public double[][] findRelation(String paramName, double[][] defaultRelation)
    {
    	Optional<Parameter> parameter = Optional.empty();
    	if (parameters!=null)
    	{
    		parameter = parameters.stream().filter(predicate -> paramNameMatches(predicate, paramName) && predicate.getValue() == null && predicate.getSubUnitElement() == null).findFirst();    				
        }
        return returnRelation(parameter,defaultRelation);
    }
    
    /**
     * Requires a sub-unit match and no scalar value; unlike the overload above, it does not check
     * that the entry has a relation before returnRelation decides.
     */
    public double[][] findRelation(String paramName, String subUnitName, double[][] defaultRelation)
    {
    	Optional<Parameter> parameter = Optional.empty();
    	if (parameters!=null)
    	{
    		parameter = parameters.stream().filter(predicate -> (paramNameMatches(predicate, paramName)))
    				.filter(predicate->(paramSubUnitMatches(predicate, subUnitName) && predicate.getValue() == null)).findFirst();    				
        }
        return returnRelation(parameter,defaultRelation);
    }
    
    /**
     * Expects a non-null parameter list; returns the first entry with a matching name.
     */
    public Optional<Parameter> findParameter(String paramName)
    {
        return parameters.stream().filter(predicate -> paramNameMatches( predicate, paramName)).findFirst();
    }
    
    public Optional<List<Parameter>> findParametersByName(String paramName)
    {
        // Collects every match in list order; an empty result becomes Optional.empty, so callers
        // only need to test for presence.
        List<Parameter> parameterValue = parameters.stream().filter(predicate -> paramNameMatches( predicate, paramName)).map(mapper -> (mapper)).collect(Collectors.toList());
        if (!parameterValue.isEmpty())
        {
            return Optional.of(parameterValue);
        }
        return Optional.empty();
    }
    
    public Optional<Parameter> findParameterWithSubUnit(String paramName, String subUnitName)
    {
        // This local variable shadows the parameters field and holds only the entries whose names
        // match.
        Optional<List<Parameter>> parameters = findParametersByName(paramName);
        if (parameters.isPresent())
        {
            return parameters.get().stream().filter(param -> paramSubUnitMatches( param, subUnitName)).findFirst();
        }
        return Optional.empty();
    }

    /**
     * Gathers distinct sub-unit names in first-seen order; for entries with sub-units T1, T2 and
     * T1, the result is [T1, T2].
     */
    public Set<String> findTanksControlled() 
    {
        Set<String> tanks = new LinkedHashSet<>();
        if (parameters != null)
        {
            for(Parameter parameter : parameters)
            {
                if (parameter.getSubUnitElement() != null)
                {
                    tanks.add(parameter.getSubUnitElement());
                }
            }
        }
        return tanks;
    }
    
    public Set<String> findTanksControlled(String controlType) 
    {
        Set<String> tanks = new LinkedHashSet<>();
        if (parameters != null)
        {
            for(Parameter parameter : parameters)
            {
                // The controlType comparison is exact and case-sensitive, unlike the name and
                // sub-unit matching.
                if (parameter.getControlType() != null && parameter.getControlType().equals(controlType) && parameter.getSubUnitElement() != null)
                {
                    tanks.add(parameter.getSubUnitElement());
                }
            }
        }
        return tanks;
    }

    /**
     * An entry that is present but has a null value counts as missing; defaultValue must not be
     * null, because it is unboxed to double.
     */
    protected double returnValue(Optional<Parameter> parameter, Double defaultValue) 
    {
        if (parameter.isPresent() && parameter.get().getValue() != null)
        {
            return parameter.get().getValue();
        }
        isComplete = false;
        return defaultValue;
    }
    
    /**
     * A missing relation returns the caller's default array reference itself and clears
     * isComplete.
     */
    protected double[][] returnRelation(Optional<Parameter> parameter, double[][] defaultRelation)
    {
        if(parameter.isPresent() && parameter.get().getRelation() != null) 
        {
            return parameter.get().getRelation();
        }
        isComplete = false;
        return defaultRelation;
    }

    protected boolean paramNameMatches(Parameter parameter, String paramName) 
    {
        // A null paramName never matches, because equalsIgnoreCase returns false for null.
        return parameter.getName() != null && parameter.getName().equalsIgnoreCase(paramName);
    }
    
    protected boolean paramSubUnitMatches(Parameter parameter, String subunitName) 
    {
        return parameter.getSubUnitElement() != null && parameter.getSubUnitElement().equalsIgnoreCase(subunitName);
    }
}
