package com.google.catalog;

/**
 * Read access shared by RuleSet and its Builder, so callers can accept either.
 */
public interface RuleSetOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  java.util.List<Rule> getRulesList();
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  Rule getRules(int index);
  /**
   * <code>repeated .com.google.catalog.Rule rules = 1;</code>
   */
  int getRulesCount();
}
