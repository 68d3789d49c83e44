package com.welnolor.platform.user;

/**
 * 所有Controller的父类
 */
public abstract class BaseController {

}
