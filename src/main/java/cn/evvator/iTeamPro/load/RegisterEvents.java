/*
 * Registers every GUI, player and protection listener with the server's plugin manager, using the
 * main plugin instance as owner. It does this in a single pass when Load.run calls it.
 */
package cn.evvator.iTeamPro.load;

import cn.evvator.iTeamPro.ITeamPro;
import cn.evvator.iTeamPro.PlayerListener;
import cn.evvator.iTeamPro.add.PlayerProtect;
import cn.evvator.iTeamPro.add.SkillAPIProtect;
import cn.evvator.iTeamPro.gui.vanilla.GuiUtil;
import cn.evvator.iTeamPro.gui.vanilla.hasTeam.GuiTeamMembersList;
import cn.evvator.iTeamPro.gui.vanilla.hasTeam.leader.GuiTeamJoinList;
import cn.evvator.iTeamPro.gui.vanilla.hasTeam.leader.GuiTeamLeader;
import cn.evvator.iTeamPro.gui.vanilla.hasTeam.member.GuiTeamMember;
import cn.evvator.iTeamPro.gui.vanilla.noTeam.GuiNoTeam;
import cn.evvator.iTeamPro.gui.vanilla.noTeam.GuiSearchTeam;
import cn.evvator.iTeamPro.gui.vanilla.noTeam.GuiTeamInventTeam;

import java.util.Arrays;

import org.bukkit.event.Listener;

@SuppressWarnings({"all"})
class RegisterEvents {
    private ITeamPro getMain() {
        return ITeamPro.getMain();
    }

    // Each call builds fresh listener instances, so running this twice would register every
    // handler twice and each event would be handled twice.
    void run() {
        for (Listener listener : Arrays.asList(
                new GuiNoTeam(),
                new GuiUtil(),
                new GuiSearchTeam(),
                new GuiTeamJoinList(),
                new GuiTeamLeader(),
                new GuiTeamMembersList(),
                new GuiTeamMember(),
                new PlayerListener(),
                new GuiTeamInventTeam(),
                new PlayerProtect(),
                new SkillAPIProtect()
        )) {
            // Bukkit ties each registration to the owning plugin, so these handlers stay active
            // until that plugin is disabled.
            getMain().getServer().getPluginManager().registerEvents(listener, getMain());
        }
    }

}
