/*
 * Stand-in for SkillAPI's SkillDamageEvent: damage that one entity's skill does to another.
 */
package com.sucy.skill.api.event;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class SkillDamageEvent extends Event {
    private final Entity damager;
    private final Entity target;

    public SkillDamageEvent(Entity damager, Entity target) {
        this.damager = damager;
        this.target = target;
    }

    public Entity getDamager() {
        return damager;
    }

    public Entity getTarget() {
        return target;
    }
}
