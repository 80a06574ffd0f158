package com.lantetec.gamecommon;

/** The interface for filtering collisions in the Box2D physics engine.  This
 * class is to be implemented within UserData in a body object.  This allows us to
 * ask if a collision should occur without the contact listener having to know anything
 * about the classes involved (e.g. "should i collide with a player or cat")
 */
public interface CollisionFilter
{
	
	/** Should I collide with the other object?  
	 * 
	 * @param other
	 * @return True if we should collide.  False if not.  Note that we need *both* objects to return a true 
	 * 		in order to trigger a collision event
	 */
	boolean shouldCollide(CollisionFilter other);
}
