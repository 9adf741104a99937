/*
 * Declares a class with no members, so it holds no state and runs nothing.
 */
package cn.evvator.iTeamPro.fileYaml.vg;

public class CreateVgYaml {
	
}
