/*
 * Reads and writes issue configuration at three levels: global, per module and per node. Each add
 * method takes a request DTO and may throw DatabaseException. The find methods return
 * configuration DTOs or parameter objects, either without arguments or looked up by name.
 */
package dk.elrirex.api;

import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.dto.services.IssueGlobalRequestDto;
import dk.elrirex.commons.dto.services.IssueModulesRequestDto;
import dk.elrirex.commons.dto.services.IssueNodesRequestDto;
import dk.elrirex.commons.dto.services.IssuesConfigDto;
import dk.elrirex.commons.dto.services.IssuesConfigNodesDto;
import dk.elrirex.commons.modules.parameter.ParameterIssuesCommon;
import dk.elrirex.commons.modules.parameter.ParameterIssuesNode;

public interface IssuesConfigService {

    IssuesConfigDto findIssuesConfig();

    IssuesConfigNodesDto findIssuesNodeConfig();

    void addIssuesGlobal(IssueGlobalRequestDto issueDto) throws DatabaseException;

    void addIssuesNodeGlobal(IssueGlobalRequestDto issueDto) throws DatabaseException;

    void addIssuesModule(IssueModulesRequestDto issueDto) throws DatabaseException;

    void addIssuesNode(IssueNodesRequestDto issueDto) throws DatabaseException;

    IssuesConfigDto findIssuesConfig(String name);

    IssuesConfigNodesDto findIssuesNodeConfig(String name);

    ParameterIssuesCommon findParameterIssuesCommon();

    ParameterIssuesNode findParameterIssuesNode();

    /**
     * Looks up the common issue parameters for one module, selected by name together with module
     * index.
     */
    ParameterIssuesCommon findParameterIssuesCommonModule(String name, Integer moduleIndex);

}
