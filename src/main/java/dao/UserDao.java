package dao;

/**
 * Data access for the User table of DatabaseApp; UserDao_Impl is the implementation Room uses.
 */
public interface UserDao {
}
