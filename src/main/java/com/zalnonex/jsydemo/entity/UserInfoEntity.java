/*
 * User details from the server: id, phone, name and token.
 */
package com.zalnonex.jsydemo.entity;

/**   
 * @des： 用户详情实体
 */

public class UserInfoEntity {

    /**
     * userId : 114
     * name :
     */

    public int userId;
    public String phone;
    public String name;
    public String token;
}
